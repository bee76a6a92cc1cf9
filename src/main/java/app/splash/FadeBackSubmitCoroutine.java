package app.splash;

import android.widget.Toast;

import app.repository.FadeBackCoroutine;

import com.zalrelin.screen.jetpack.data.FadeBackResponse;
import com.zalrelin.screen.ui.FadeBackActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Coroutine body that submits feedback content and address and reacts to the server reply on the
 * activity.
 */
public final class FadeBackSubmitCoroutine extends m.q.j.a.h_2 implements m.s.b.p
{
    public final FadeBackActivity activity;
    public final String content;
    public final String address;
    public FadeBackSubmitCoroutine(FadeBackActivity activity,String content,String address,m.q.d completion)
    {
        super(2,completion);
        this.activity=activity;
        this.content=content;
        this.address=address;
    }

    @Override
    public final m.q.d<m.n_2> b(Object o,m.q.d<?> completion)
    {
        // Creates a fresh copy bound to the new completion; the captured fields are shared, not
        // copied.
        return (m.q.d<m.n_2>) (m.q.d) new FadeBackSubmitCoroutine(activity,content,address,completion);
    }

    @Override
    public final Object b(Object o,Object completion)
    {
        return new FadeBackSubmitCoroutine(activity,content,address,(m.q.d) completion).a(m.n_2.a);
    }

    @Override
    public final Object a(Object result)
    {
        // Rethrows a failure carried in result before any work starts.
        i.h.b.a.d(result);
        // The dialog is shown here and dismissed only when the observer receives a value.
        FadeBackActivity.showDialog(activity);
        // makes sure the lazily created view model exists
        activity.viewModel.getValue();
        h.r.t liveData = new h.r.t<>();
        // Submission runs on GlobalScope with the Default dispatcher; the reply arrives
        // through liveData.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FadeBackCoroutine(content, address, liveData, null));
        liveData.a(activity, new h.r.u() {
            @Override
            public void a(Object o) {
                FadeBackResponse response = (FadeBackResponse) o;
                // The dialog is dismissed even when the response is null, but then no toast is
                // shown.
                FadeBackActivity.dismissDialog(activity);
                if (response != null) {
                    // Code 1 means success and closes the screen; any other code keeps it open
                    // with the failure toast.
                    if (response.getCode() == 1) {
                        Toast.makeText(activity, activity.getString(2131624193), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        Toast.makeText(activity, activity.getString(2131624175), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return m.n_2.a;
    }

}
