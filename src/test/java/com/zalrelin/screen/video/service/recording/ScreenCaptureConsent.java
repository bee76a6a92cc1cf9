/*
 * Builds the result intent for a granted screen-capture request: a Binder token under the
 * projection extra, plus RESULT_OK under SCREEN_CAPTURE_INTENT_RESULT_CODE. The token's
 * queryLocalInterface returns a reflective IMediaProjection proxy over that same token. AIDL's
 * asInterface therefore gets the proxy with no binder transaction.
 */
package com.zalrelin.screen.video.service.recording;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;

import java.lang.reflect.Proxy;

/**
 * The result data of the screen-capture consent screen as the system hands it back: a projection
 * token under EXTRA_MEDIA_PROJECTION. Here the token answers every call as a granted projection.
 */
public final class ScreenCaptureConsent {
    public static Intent granted() {
        // Each queryLocalInterface call builds a new proxy over this token.
        final Binder token = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return projection(this);
            }
        };
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        Intent data = new Intent();
        data.putExtras(extras);
        data.putExtra("SCREEN_CAPTURE_INTENT_RESULT_CODE", Activity.RESULT_OK);
        return data;
    }

    private static IMediaProjection projection(final Binder token) {
        return (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return token;
                        case "applyVirtualDisplayFlags":
                            // The flags passed in come back unchanged.
                            return args[0];
                        default:
                            // Any other method answers true for a boolean, 0 for an int, and null
                            // for every other return type, including void.
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? Boolean.TRUE : type == int.class ? Integer.valueOf(0) : null;
                    }
                });
    }
}
