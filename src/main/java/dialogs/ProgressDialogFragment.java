/*
 * Shows a progress dialog as a fragment. The dialog is a platform ProgressDialog or a
 * SpinnerDialog, chosen by useCustomStyle. showDialog marks the fragment as shown and adds it by
 * transaction. onCreateDialog builds the dialog, and onActivityCreated wires its cancel and
 * dismiss events as messages to a DialogHandler. That handler holds the fragment only weakly and
 * forwards the messages to the fragment's onCancel and onDismiss. onDismiss clears the handler and
 * drops it, and onActivityCreated makes a new one if it is gone.
 */
package dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.obvivex.sysutillib.R;

public class ProgressDialogFragment extends DialogFragment {

    // if useCustomStyle == 0, use the system ProgressDialog, else use the custom SpinnerDialog
    int useCustomStyle = 0;
    
    /**
     * Created with the fragment; after onDismiss sets it to null, onActivityCreated creates a
     * replacement.
     */
    private Handler handler = new DialogHandler(this);
    
    /**
     * Sets the superclass's private dismissed and shown flags to the values a normal show leaves,
     * then adds the fragment under the tag. If a field is missing or not accessible, the stack
     * trace is printed and the transaction still runs. commitAllowingStateLoss lets the add run
     * after the host has saved its state, but the add is lost if that saved state is later
     * restored.
     */
    public void showDialog(FragmentManager manager, String tag) {
        try {
            Field f = DialogFragment.class.getDeclaredField("mDismissed");
            f.setAccessible(true);
            f.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field f = DialogFragment.class.getDeclaredField("mShownByMe");
            f.setAccessible(true);
            f.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = (FragmentTransaction) manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The superclass call runs with showsDialog off, and the dialog is set up below with the
        // flag back on.
        if (getShowsDialog()) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(true);
        View view = getView();
        if (view != null) {
            // A view that already has a parent cannot also become the dialog's content, so this
            // case throws.
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            getDialog().setContentView(view);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            getDialog().setOwnerActivity(activity);
        }
        // onDismiss nulls the handler, so a fragment that is set up again after a dismiss needs a
        // new one here.
        if (handler == null) {
            handler = new DialogHandler(this);
        }
        // The dialog sends these messages when it is cancelled or dismissed. DialogHandler treats
        // what 68 as cancel and 67 as dismiss, so these values must match its switch.
        getDialog().setCancelMessage(handler.obtainMessage(68));//mCancelMessage
        getDialog().setDismissMessage(handler.obtainMessage(67));//mDismissMessage
        // When the activity is recreated, the dialog's own state is restored from the saved
        // bundle.
        if (savedInstanceState != null) {
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mProgressDialog;
        // A value of 0 gives a platform ProgressDialog with the processing text. Any other value
        // gives a SpinnerDialog with the same text, which is not cancelable and has no cancel
        // listener.
        if (useCustomStyle == 0) {
            mProgressDialog = new ProgressDialog(getActivity());
            ((ProgressDialog)mProgressDialog).setMessage(getResources().getString(R.string.dlg_processing));
        } else {
            mProgressDialog = SpinnerDialog.show(getContext(), getResources().getString(R.string.dlg_processing), false, null);
        }

        // Touching outside the dialog does not cancel either kind of dialog.
        mProgressDialog.setCanceledOnTouchOutside(false);
        return mProgressDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pending cancel and dismiss messages are dropped and the handler is released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The weak reference keeps a pending message from holding a finished fragment in memory. Once
     * the fragment is collected, its messages are ignored.
     */
    private static final class DialogHandler extends Handler {

        private final WeakReference fragmentRef;

        public DialogHandler(DialogFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 67://Dialog.MSG_DISMISS_DIALOG:
                    DialogFragment childFragment = (DialogFragment)fragmentRef.get();
                    if (childFragment != null) {
                        Object listener;
                        listener = msg.obj;
                        // A listener carried in msg.obj runs before the fragment's own onDismiss.
                        if (listener != null && listener instanceof DialogInterface.OnDismissListener) {
                            ((DialogInterface.OnDismissListener)listener).onDismiss(
                                    childFragment.getDialog());
                        }

                        childFragment.onDismiss(childFragment.getDialog());
                    }
                    // Clearing the target leaves the message with no reference to this handler.
                    msg.setTarget(null);
                    break;
                case 68://Dialog.MSG_CANCEL_DIALOG:
                    DialogFragment childFragment2 = (DialogFragment)fragmentRef.get();
                    if (childFragment2 != null) {
                        Object listener;
                        listener = msg.obj;
                        if (listener != null && listener instanceof DialogInterface.OnCancelListener) {
                            ((DialogInterface.OnCancelListener)listener).onCancel(
                                    ((DialogFragment)fragmentRef.get()).getDialog());
                        }

                        childFragment2.onCancel(childFragment2.getDialog());
                    }
                    msg.setTarget(null);
                    break;
                default:
                    break;

            }
        }
    }
}
