/*
 * Declares the alert dialog operations: builders that return an AlertDialog without showing it,
 * show variants that build and show at once, a queue path that holds an alert back while another
 * is showing, and sweeping out every dialog of one type. In the implementation in this document
 * every overload reduces to one nine-argument builder and fills any default positive label with
 * the general OK string. AlertType.NO_BUCKET dialogs are not tracked, while typed dialogs are
 * remembered so that dismissing one closes the rest of its type. cacheOrShowAlertDialog may queue,
 * and only resumeWaitingDialog takes an entry off that queue.
 */
package nz.co.garlerex.android.movie.abc.alerts;

import android.content.Context;
import android.content.DialogInterface;

import android.support.v7.app.AlertDialog;

@Deprecated
public interface AlertManager {
    /**
     * Shows at most one queued alert per call, oldest first, without checking whether a dialog is
     * already on screen.
     */
    public void resumeWaitingDialog(Context context);
    /**
     * Returns nothing, so a queued alert cannot be dismissed by the caller before it appears.
     */
    public void cacheOrShowAlertDialog(Context context, AlertType alertType,
                                     int titleId, String title, String msg,
                                     String positiveOkMessage,
                                     DialogInterface.OnClickListener positiveTapCallback,
                                     String neutralMessage,
                                     DialogInterface.OnClickListener negativeTapCallback);
    public AlertDialog showAlertDialog(Context context, AlertType alertType, int titleId);
    public AlertDialog showAlertDialog(Context context, int messageId);
    public AlertDialog showAlertDialog(Context context, int titleId, int descId);
    public AlertDialog showAlertDialog(Context context, int titleId, Integer descId,
                                   DialogInterface.OnClickListener positiveTapCallback);
    /**
     * The int is used as a theme resource id, with 0 meaning the default theme, and
     * negativeTapCallback goes on the neutral button labelled neutralMessage.
     */
    public AlertDialog showAlertDialog(Context context, AlertType alertType,
                                   int titleId,
                                   String title,
                                   String msg,
                                   String positiveOkMessage,
                                   DialogInterface.OnClickListener positiveTapCallback,
                                   String neutralMessage,
                                   DialogInterface.OnClickListener negativeTapCallback);
    /**
     * Same arguments as the showing form, but the dialog comes back unshown; the implementation
     * still records it as the current dialog.
     */
    public AlertDialog buildAlertDialog(Context context, AlertType alertType,
                                    int titleId,
                                    String title,
                                    String msg,
                                    String positiveOkMessage,
                                    DialogInterface.OnClickListener positiveTapCallback,
                                    String neutralMessage,
                                    DialogInterface.OnClickListener negativeTapCallback);
    public AlertDialog buildAlertDialog(Context context, int titleId);
    public AlertDialog buildAlertDialog(Context context, int titleId, int descId);
    public AlertDialog buildAlertDialog(Context context, AlertType alertType,
                                    int titleId,
                                    String title,
                                    String msg,
                                    DialogInterface.OnClickListener positiveTapCallback);
    /**
     * message is the body, actionMessage labels the positive button and title labels the neutral
     * button; no dialog title is set.
     */
    public AlertDialog showCustomMessageAndAction(Context context, String message, String actionMessage,
                                              String title,
                                              DialogInterface.OnClickListener positiveTapCallback,
                                              DialogInterface.OnClickListener negativeTapCallback);
    /**
     * msgId becomes the body, descId the positive button label and titleId the neutral button
     * label.
     */
    public AlertDialog showOKCancelWithMessageAndAction(Context context, int msgId,
                                                    int descId, int titleId,
                                                    DialogInterface.OnClickListener positiveTapCallback,
                                                    DialogInterface.OnClickListener negativeTapCallback);
    /**
     * NO_BUCKET is ignored because dialogs of that type are never tracked.
     */
    public void removeAllAlertDialogsOfType(AlertType alertType);
    public AlertDialog showAlertDialog(Context context, String msg,
                                   DialogInterface.OnClickListener positiveTapCallback);
    public AlertDialog showAlertDialog(Context context, int titleId,
                                   DialogInterface.OnClickListener positiveTapCallback);

}
