/*
 * Builds Android support AlertDialogs through many overloads that all reduce to an AlertIntent and
 * then to buildAlertDialogFromIntent. That builder records each result in showingDialog and, for
 * any type other than AlertType.NO_BUCKET, in a multimap keyed by type. When a typed dialog is
 * dismissed, its listener drops it from the map, dismisses the other dialogs of the same type and
 * clears showingDialog. cacheOrShowAlertDialog reads showingDialog to choose between showing now
 * and appending to alertIntents, and resumeWaitingDialog takes the head of that list. All of this
 * state is held in plain unsynchronised fields.
 */
package nz.co.garlerex.android.movie.abc.alerts;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import android.support.v7.app.AlertDialog;
import timber.log.Timber;
import com.google.common.collect.Multimap;
import com.google.common.collect.ArrayListMultimap;
import unnamed.StringUtils2;

public class AlertManagerImpl implements AlertManager {
	/**
	 * Pending alerts in arrival order: appended by cacheOrShowAlertDialog and consumed from index
	 * 0 by resumeWaitingDialog.
	 */
	private List<AlertIntent> alertIntents = new ArrayList<AlertIntent>();

	/**
	 * The resource string goes into the message slot, so the dialog has no title; style 0 selects
	 * the default theme.
	 */
	public AlertDialog buildAlertDialog(Context context, int titleId) {
		return buildAlertDialog(context, AlertType.NO_BUCKET, 0, null, context.getString(titleId), getOKMessage(context), null, null, null);
	}

	public AlertDialog buildAlertDialog(Context context, int titleId, int descId) {
		return buildAlertDialog(context, AlertType.NO_BUCKET, 0, context.getString(titleId), context.getString(descId), getOKMessage(context), null, null, null);
	}
	
	public AlertDialog buildAlertDialog(Context context, AlertType alertType, int titleId, String title, String msg, DialogInterface.OnClickListener positiveTapCallback) {
		return buildAlertDialog(context, alertType, titleId, title, msg, getOKMessage(context), positiveTapCallback, null, null);
	}

    /**
	 * ONLY USED FOR CUSTOM TEXT/MESSAGES. If you want to display an alert dialogue with default OK text, use other
	 * methods.
	 * @param context
	 * @param alertType
	 * @param titleId
     * @param title
     * @param msg
     * @return AlertDialog
	 */
	public AlertDialog showAlertDialog(Context context, AlertType alertType, int titleId, String title, String msg, String positiveOkMessage, DialogInterface.OnClickListener positiveTapCallback, String neutralMessage, DialogInterface.OnClickListener negativeTapCallback) {
		// Building sets showingDialog and registers a typed dialog before show() is called.
		AlertDialog newDialog = buildAlertDialog(context, alertType, titleId, title, msg, positiveOkMessage, positiveTapCallback, neutralMessage, negativeTapCallback);
		newDialog.show();
		return newDialog;
	}
	
	/*
	 * Queues the alert while another dialog is showing; otherwise shows it right away.
	 */
	public void cacheOrShowAlertDialog(Context context, AlertType alertType, int titleId, String title, String msg, String positiveOkMessage, DialogInterface.OnClickListener positiveTapCallback, String neutralMessage, DialogInterface.OnClickListener negativeTapCallback) {
        AlertIntent intent = new AlertIntent(alertType, titleId, title, msg, positiveOkMessage, positiveTapCallback, neutralMessage, negativeTapCallback);
        // This test only sees the last built dialog, whether or not it was ever shown.
        if (showingDialog != null) {
            alertIntents.add(intent);
        }
        else {
            AlertDialog dialog = buildAlertDialogFromIntent(context, intent);
            dialog.show();
        }
    }

    public void resumeWaitingDialog(Context context) {
        if (!alertIntents.isEmpty()) {
            // Entries added by cacheOrShowAlertDialog are never null, because each is a newly
            // constructed AlertIntent.
            if (alertIntents.get(0) != null) {
                AlertDialog dialog = buildAlertDialogFromIntent(context, alertIntents.get(0));
                dialog.show();
                // Removal happens only after show() returns, so if building or showing throws, the
                // entry stays at the head for the next call.
                alertIntents.remove(0);
            }
        }
    }
	/**
	 * ONLY USED FOR CUSTOM TEXT/MESSAGES. If you want to display a alert dialogue with default OK text, use other
	 * methods.
	 * @param context
     * @param alertType
     * @param titleId
     * @param title
     * @param msg
     * @param positiveTapCallback
     * @param negativeTapCallback
	 */
	public AlertDialog buildAlertDialog(final Context context, final AlertType alertType, int titleId, String title, String msg, String positiveOkMessage, DialogInterface.OnClickListener positiveTapCallback, String neutralMessage, DialogInterface.OnClickListener negativeTapCallback) {
        // titleId fills the AlertIntent's styleId slot, so a non-zero value is used as the dialog
        // theme.
        return buildAlertDialogFromIntent(context, new AlertIntent(alertType, titleId, title, msg, positiveOkMessage, positiveTapCallback, neutralMessage, negativeTapCallback));
    }
    private AlertDialog buildAlertDialogFromIntent(final Context context, final AlertIntent intent) {
        AlertDialog.Builder builder;
        // 0 keeps the context's default alert dialog theme; any other value is passed to the
        // builder as a theme resource id.
        if ( intent.getStyleId() != 0 ) {
            builder = new AlertDialog.Builder(context, intent.getStyleId());
        } else {
            builder = new AlertDialog.Builder(context);
        }
        // Each part is added only when StringUtils2.isNullOrEmpty returns false for its text. If
        // none of the three labels passes this test, the dialog has no buttons and, being
        // non-cancelable, can then be closed only from code.
        if ( !StringUtils2.isNullOrEmpty( intent.getTitle() ) ) {
            builder.setTitle(intent.getTitle());
        }
        if ( !StringUtils2.isNullOrEmpty( intent.getMsg() ) ) {
            builder.setMessage(intent.getMsg());
        }
        if ( !StringUtils2.isNullOrEmpty( intent.getPositiveOkMessage() ) ) {
            builder.setPositiveButton(intent.getPositiveOkMessage(), intent.getPositiveTapCallback());
        }
        if ( !StringUtils2.isNullOrEmpty( intent.getNeutralMessage() ) ) {
            // The neutral button carries negativeTapCallback; no negative button is ever set.
            builder.setNeutralButton(intent.getNeutralMessage(), intent.getNegativeTapCallback());
        }
        
        // Back presses and outside taps cannot close the dialog, so it ends only through a button
        // or an explicit dismiss such as the type sweep.
        builder.setCancelable(false);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface di) {
				// NO_BUCKET dialogs were never put in the multimap, so the listener does nothing
				// for them, and showingDialog stays set.
				if (intent.getAlertType() != AlertType.NO_BUCKET) {
					// This dialog is removed first so the sweep below only dismisses siblings of
					// the same type that are still registered.
					multimap.remove(intent.getAlertType(), di);
					removeAllAlertDialogsOfType(intent.getAlertType());
					// Cleared whichever dialog was built last, so the next cacheOrShowAlertDialog
					// call shows its alert at once.
					showingDialog = null;
				}
				
			}
		});

        final AlertDialog newDialog = builder.create();
        if (intent.getAlertType() != AlertType.NO_BUCKET) {
			// ArrayListMultimap keeps several dialogs under one type, so each one built with that
			// type is tracked.
			multimap.put(intent.getAlertType(), newDialog);
		}
        // Set even when the caller only builds the dialog. From then on cacheOrShowAlertDialog
        // queues until a typed dialog is dismissed.
        showingDialog = newDialog;
        return newDialog;
    }

    /**
	 * Shows a dialog with a custom message and custom button texts.
	 * @param context
	 * @param message
     * @param actionMessage
	 */
	public AlertDialog showCustomMessageAndAction(Context context, String message, String actionMessage, String title, DialogInterface.OnClickListener positiveTapCallback, DialogInterface.OnClickListener negativeTapCallback) {
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, null, message, actionMessage, positiveTapCallback, title, negativeTapCallback);
	}
	
	public AlertDialog showOKCancelWithMessageAndAction(Context context, int msgId, int descId, int titleId, DialogInterface.OnClickListener positiveTapCallback, DialogInterface.OnClickListener negativeTapCallback) {
		// Example: strings "Delete?", "Yes" and "No" give the body "Delete?", a positive "Yes"
		// button and a neutral "No" button.
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, null, context.getString(msgId), context.getString(descId), positiveTapCallback, context.getString(titleId), negativeTapCallback);
	}
	
	/**
	 * This will display a dialog with the default OK button.
	 * @param context
	 */
	public AlertDialog showAlertDialog(Context context, int titleId) {
		// The resource text becomes the message, not the title.
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, null, context.getString(titleId), getOKMessage(context), null, null, null);
	}
	
	public AlertDialog showAlertDialog(Context context, int titleId, DialogInterface.OnClickListener positiveTapCallback) {
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, null, context.getString(titleId), getOKMessage(context), positiveTapCallback, null, null);
	}

	public AlertDialog showAlertDialog(Context context, String msg, DialogInterface.OnClickListener positiveTapCallback) {
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, null, msg, getOKMessage(context), positiveTapCallback, null, null);
	}
	
	/**
	 * This will display a dialog with the default OK button.
	 * @param context
	 * @param titleId
	 * @param descId 
	 */
	public AlertDialog showAlertDialog(Context context, int titleId, int descId) {
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, context.getString(titleId), context.getString(descId), getOKMessage(context), null, null, null);
	}

	public AlertDialog showAlertDialog(Context context, int titleId, Integer descId,
			DialogInterface.OnClickListener positiveTapCallback) {
        String descText;
        // A null descId becomes an empty string rather than going to getString, whose int
        // parameter would make unboxing throw a NullPointerException.
        if ( descId == null ) {
            descText = "";
        } else {
            descText = context.getString(descId);
        }
		return showAlertDialog(context, AlertType.NO_BUCKET, 0, context.getString(titleId), descText, getOKMessage(context), positiveTapCallback, null, null);
	}

	public AlertDialog showAlertDialog(Context context, AlertType alertType, int titleId) {
		// The type is passed through, so unless alertType is NO_BUCKET this dialog is tracked and
		// swept with others of its type.
		return showAlertDialog(context, alertType, 0, context.getString(titleId), null, getOKMessage(context), null, null, null);
	}

	private String getOKMessage(Context context){
		// Looked up on every call through the given context, so the label follows that context's
		// resources.
		return context.getString(R.string.general_ok);
	}

	public void removeAllAlertDialogsOfType(AlertType alertType) {
		// Logs the count across all types, taken before anything is removed.
		Timber.d("Multimap.size(): %d",multimap.size());
		if (alertType != AlertType.NO_BUCKET) {
			// Guava's get returns a live view, so iterator.remove() below also deletes the entry
			// from the multimap; an unknown type gives an empty view and the loop is skipped.
			Collection<DialogInterface> col = multimap.get(alertType);
			for (Iterator<DialogInterface> iterator = col.iterator(); iterator.hasNext(); ) {
				DialogInterface alert = (DialogInterface) iterator.next();
				// Dismissal and removal each have their own try, so a failing dialog is logged and
				// the loop goes on to the next one.
				try {
					alert.dismiss();
				}
				catch (Exception e) {
					Timber.e(e, "");
				}
				try {
					iterator.remove();
				}
				catch (Exception e) {
					Timber.e(e, "");
				}
			}
		}
	}


	/**
	 * Tracked dialogs by type, shared by the builder, the dismiss listeners and the sweep.
	 */
	final Multimap<AlertType, DialogInterface> multimap = ArrayListMultimap.create();
	/**
	 * The most recently built dialog, or null after a typed dialog has been dismissed.
	 */
	DialogInterface showingDialog;

	/**
	 * A non-static inner class holding everything needed to build one dialog later, so a queued
	 * alert is built with whatever context resumeWaitingDialog receives.
	 */
	public class AlertIntent {
	    private AlertType alertType;
	    /**
	     * Theme resource id for the builder; callers fill it from their titleId argument, and 0
	     * means the default theme.
	     */
	    private int styleId;
	    private String title;
	    private String msg;
	    private String positiveOkMessage;
	    private DialogInterface.OnClickListener positiveTapCallback;
	    private String neutralMessage;
	    private DialogInterface.OnClickListener negativeTapCallback;

	    public AlertIntent(AlertType alertType,
	                       int styleId, String title, String msg,
	                       String positiveOkMessage,
	                       DialogInterface.OnClickListener positiveTapCallback,
	                       String neutralMessage,
	                       DialogInterface.OnClickListener negativeTapCallback) {
	        this.alertType = alertType;
	        this.styleId = styleId;
	        this.title = title;
	        this.msg = msg;
	        this.positiveOkMessage = positiveOkMessage;
	        this.positiveTapCallback = positiveTapCallback;
	        this.neutralMessage = neutralMessage;
	        this.negativeTapCallback = negativeTapCallback;
	    }

	    public AlertType getAlertType() {
	        return alertType;
	    }

	    public int getStyleId() {
	        return styleId;
	    }

	    public String getTitle() {
	        return title;
	    }

	    public String getMsg() {
	        return msg;
	    }

	    public String getPositiveOkMessage() {
	        return positiveOkMessage;
	    }

	    public DialogInterface.OnClickListener getPositiveTapCallback() {
	        return positiveTapCallback;
	    }

	    public String getNeutralMessage() {
	        return neutralMessage;
	    }

	    public DialogInterface.OnClickListener getNegativeTapCallback() {
	        return negativeTapCallback;
	    }
	}
}
