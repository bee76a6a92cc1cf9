/*
 * Starts a payment on click: with a logged-in user it launches PayCoroutine with the user id and
 * configured amount, and hands the resulting LiveData to PayInfoObserver on the activity. Without
 * a stored user it only shows the to_login text.
 */
package app.splash;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.core.AppConfig;
import app.repository.PayCoroutine;
import app.session.UserPrefs;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.User;
import com.zalrelin.screen.ui.PayActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class PayClickListener implements View.OnClickListener
{
    public final PayActivity activity;
    public PayClickListener(PayActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        User user = UserPrefs.getInstance().getLoginUser(activity);
        if (user == null) {
            Toast.makeText(activity, activity.getString(R.string.to_login), Toast.LENGTH_SHORT).show();
        } else {
            // Id as decimal text, for example id 42 gives "42".
            String id = new StringBuilder("").append(user.getId()).toString();
            // The amount sent is AppConfig.threshold as read at click time, converted to text.
            String amout = String.valueOf(AppConfig.threshold);
            // makes sure the lazily created view model exists
            activity.getViewModel();
            // The LiveData sits in an ObjectRef and is set before launch, so the coroutine holding
            // the ref sees it from the start.
            Ref.ObjectRef resultRef = new Ref.ObjectRef<>();
            resultRef.element = new MutableLiveData<>();
            // Each click starts a new coroutine and a new LiveData with its own observer;
            // GlobalScope with an empty context runs on Dispatchers.Default.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PayCoroutine(amout, id, resultRef, null));
            ((MutableLiveData) resultRef.element).observe(activity, new PayInfoObserver(activity));
        }
    }
}
