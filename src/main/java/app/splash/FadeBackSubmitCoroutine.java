/*
 * Suspend lambda that submits content and an address: it shows the activity's dialog, launches
 * FadeBackCoroutine on GlobalScope and observes the returned LiveData against the activity. The
 * observer dismisses the dialog, then toasts success and finishes the activity on code 1, or
 * toasts a failure message on any other code.
 */
package app.splash;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.repository.FadeBackCoroutine;

import com.zalrelin.screen.jetpack.data.FadeBackResponse;
import com.zalrelin.screen.ui.FadeBackActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class FadeBackSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final FadeBackActivity activity;
    public final String content;
    public final String address;
    public FadeBackSubmitCoroutine(FadeBackActivity activity,String content,String address,Continuation completion)
    {
        // Arity 2 matches Function2; completion is the continuation resumed when this lambda
        // finishes.
        super(2,completion);
        this.activity=activity;
        this.content=content;
        this.address=address;
    }

    @Override
    public final Continuation<Unit> create(Object o,Continuation<?> completion)
    {
        // Builds a fresh instance carrying the same captured activity, content and address, bound
        // to the new completion.
        return (Continuation<Unit>) (Continuation) new FadeBackSubmitCoroutine(activity,content,address,completion);
    }

    @Override
    public final Object invoke(Object o,Object completion)
    {
        // Runs the body at once on a new instance rather than this one, passing Unit as the resume
        // result.
        return new FadeBackSubmitCoroutine(activity,content,address,(Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // Rethrows if the lambda was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        FadeBackActivity.showDialog(activity);
        // makes sure the lazily created view model exists
        activity.viewModel.getValue();
        MutableLiveData liveData = new MutableLiveData<>();
        // Submission runs on GlobalScope with the Default dispatcher; the reply arrives
        // through liveData.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FadeBackCoroutine(content, address, liveData, null));
        // Observing with the activity as lifecycle owner delivers the reply only while it is at
        // least started and drops the observer when it is destroyed; a reply posted before this
        // call is still delivered, since LiveData keeps its latest value.
        liveData.observe(activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                FadeBackResponse response = (FadeBackResponse) o;
                FadeBackActivity.dismissDialog(activity);
                // A null reply only dismisses the dialog, with no toast.
                if (response != null) {
                    if (response.getCode() == 1) {
                        Toast.makeText(activity, activity.getString(2131624193), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        Toast.makeText(activity, activity.getString(2131624175), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Returns without suspending; the submission carries on in the launched coroutine.
        return Unit.INSTANCE;
    }

}
