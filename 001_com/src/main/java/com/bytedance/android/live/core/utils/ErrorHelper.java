/*
 * Turns failed-request data into thrown RequestExceptions and shows API errors to the user as
 * dialogs or toasts. On the throwing side, throwWithExtra serializes an Extra to JSON with Gson
 * and hands it to throwRequestError, which copies the RequestError fields onto the exception. On
 * the display side, showError and showErrorRes resolve a fallback string and go to
 * showErrorMessage, while handleError and handleErrorRes do the same and go to handleErrorMessage.
 * For a non-blocked ApiException2 both paths prefer a non-empty alert (dialog), then the prompt
 * (toast), then the fallback. Most methods first offer their arguments to PatchProxy and return
 * early, or return its result, when a patch handles the call.
 */
package com.bytedance.android.live.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.core.state.RequestException;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.live.uikit.dialog.AlertDialog2;
import com.bytedance.android.live.uikit.toast.LiveToast;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ErrorHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static void throwWithExtra(int status, RequestError error, Extra extra, String apiName) throws Exception {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status), error, extra, apiName}, null, patchRedirect, true, 7784).isSupported) {
            return;
        }
        // The Extra is serialized as it is, so a null Extra reaches the exception as Gson's JSON
        // text "null".
        String extraJson = GsonProvider.getGson().toJson(extra);
        throwRequestError(status, error, extraJson, apiName);
    }

    /**
     * Unless a patch handles the call, this never returns normally: it always ends by throwing a
     * RequestException, so callers use it as the last step of an error path.
     */
    public static void throwRequestError(int status, RequestError error, String extra, String apiName) throws Exception {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status), error, extra, apiName}, null, patchRedirect, true, 7791).isSupported) {
            return;
        }
        // A missing error body still yields an exception: a fresh RequestError carrying only the
        // default prompt string, with its other fields left as a new instance holds them.
        if (error == null) {
            error = new RequestError();
            error.prompts = ResourceUtils.getAppString(2131570282);
        }
        // Each RequestError field maps onto one chained setter, and the chain ends in the throw;
        // the JSON extra string is attached last.
        throw new RequestException(status, error.url, apiName).setErrorMsg(error.message).setPrompt(error.prompts).setAlert(error.alert).setBlockNotice(error.isBlockNotice()).setExtra(extra);
    }

    /**
     * A null context shows nothing rather than failing.
     */
    public static void showToast(Context context, String msg) {
        if (PatchProxy.proxy(new Object[]{context, msg}, null, patchRedirect, true, 7792).isSupported || context == null) {
            return;
        }
        LiveToast toast = new LiveToast(context, -2, -2, 17);
        toast.show(msg, 17);
    }

    /**
     * The dialog's title comes from a fixed string resource, the body is the message, and its
     * single positive button is labelled with confirmText; a null context shows nothing.
     */
    public static void showDialog(Context context, String message, String confirmText) {
        if (PatchProxy.proxy(new Object[]{context, message, confirmText}, null, patchRedirect, true, 7788).isSupported || context == null) {
            return;
        }
        AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
        builder.setTitle(context.getResources().getString(2131570294));
        builder.setMessage(message);
        builder.setPositiveButton(confirmText, null);
        builder.create().show();
    }

    public static void showError(Context ctx, Throwable e) {
        if (PatchProxy.proxy(new Object[]{ctx, e}, null, patchRedirect, true, 7779).isSupported) {
            return;
        }
        // The fallback is the default string resource that this class substitutes wherever no
        // resource id is given.
        showErrorMessage(ctx, e, ResourceUtils.getAppString(2131570282));
    }

    public static void showErrorRes(Context ctx, Throwable error, int defaultRes) {
        if (PatchProxy.proxy(new Object[]{ctx, error, Integer.valueOf(defaultRes)}, null, patchRedirect, true, 7790).isSupported) {
            return;
        }
        // A zero or negative id means that no resource was given, and it is replaced by the
        // default id, so callers can pass 0.
        if (defaultRes <= 0) {
            defaultRes = 2131570282;
        }
        showErrorMessage(ctx, error, ResourceUtils.getAppString(defaultRes));
    }

    /**
     * Tells the user what the server said of a failed request (its alert, else its prompt); an error
     * the server said nothing of is left to the caller, which shows its own message.
     */
    public static void handleException(Context ctx, Throwable error) {
        if (error instanceof ApiException2) {
            ApiException2 e = (ApiException2) error;
            // The fallback passed below is null, but showErrorMessage only reaches its fallback
            // when both alert and prompt are empty, which this check excludes, so a null toast
            // text is never shown from here.
            if (!TextUtils.isEmpty(e.getAlert()) || !TextUtils.isEmpty(e.getPrompt())) {
                showErrorMessage(ctx, error, null);
            }
        }
    }

    public static void showErrorMessage(Context ctx, Throwable error, String fallbackMessage) {
        if (PatchProxy.proxy(new Object[]{ctx, error, fallbackMessage}, null, patchRedirect, true, 7786).isSupported) {
            return;
        }
        // A null error or a null context shows nothing.
        if (error == null || ctx == null) {
            return;
        }
        if (error instanceof ApiException2) {
            ApiException2 e = (ApiException2) error;
            String prompt = e.getPrompt();
            String alert = e.getAlert();
            // A block-notice exception stays silent even when it carries an alert or a prompt.
            if (!e.isBlockNotice()) {
                // The alert wins over the prompt: with alert "A" and prompt "P", only a dialog
                // with "A" and the confirm-button string appears.
                if (!TextUtils.isEmpty(alert)) {
                    showDialog(ctx, alert, ctx.getResources().getString(2131570216));
                    return;
                } else if (!TextUtils.isEmpty(prompt)) {
                    UiUtils.displayToast(ctx, prompt);
                    return;
                } else {
                    UiUtils.displayToast(ctx, fallbackMessage);
                    return;
                }
            }
            return;
        }
        // Any other Throwable shows only the fallback as a toast; its own message is not used.
        UiUtils.displayToast(ctx, fallbackMessage);
    }

    public static boolean isCode20047Error(Exception ex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ex}, null, patchRedirect, true, 7789);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or non-API exception fails instanceof and gives false; a second hook can override
        // only the code comparison below.
        if (ex instanceof ApiException2) {
            ApiException2 apiException = (ApiException2) ex;
            // The error code check has its own patch hook.
            PatchProxyResult codeResult = PatchProxy.proxy(new Object[]{apiException}, null, patchRedirect, true, 7781);
            boolean isCode20047;
            if (codeResult.isSupported) {
                isCode20047 = (Boolean) codeResult.result;
            } else {
                isCode20047 = apiException.getErrorCode() == 20047;
            }
            if (isCode20047) {
                return true;
            }
        }
        return false;
    }

    public static void handleError(Context ctx, Throwable error) {
        if (PatchProxy.proxy(new Object[]{ctx, error}, null, patchRedirect, true, 7783).isSupported) {
            return;
        }
        // Passing 0 makes handleErrorRes substitute the default resource id.
        handleErrorRes(ctx, error, 0);
    }

    public static void handleErrorRes(Context ctx, Throwable error, int defaultRes) {
        if (PatchProxy.proxy(new Object[]{ctx, error, Integer.valueOf(defaultRes)}, null, patchRedirect, true, 7782).isSupported) {
            return;
        }
        if (defaultRes <= 0) {
            defaultRes = 2131570282;
        }
        String defaultMsg = ResourceUtils.getAppString(defaultRes);
        handleErrorMessage(ctx, error, defaultMsg);
    }

    /**
     * This differs from showErrorMessage in three ways: ctx may be null, the fallback goes through
     * ToastUtils.showToast, which takes no context, and code 20006 is treated like a non-API
     * error.
     */
    private static void handleErrorMessage(Context ctx, Throwable error, String msg) {
        if (PatchProxy.proxy(new Object[]{ctx, error, msg}, null, patchRedirect, true, 7780).isSupported) {
            return;
        }
        if (error instanceof ApiException2) {
            ApiException2 e = (ApiException2) error;
            // An ApiException2 with code 20006 skips the alert, prompt and block-notice handling
            // and falls through to the fallback toast at the end.
            if (e.getErrorCode() != 20006) {
                String prompt = e.getPrompt();
                String alert = e.getAlert();
                if (!e.isBlockNotice()) {
                    if (!TextUtils.isEmpty(alert)) {
                        // With a null ctx, an alert is dropped silently instead of falling back to
                        // the prompt.
                        if (ctx != null) {
                            showDialog(ctx, alert, ctx.getResources().getString(2131570216));
                        }
                        return;
                    } else if (!TextUtils.isEmpty(prompt)) {
                        UiUtils.displayToast(ctx, prompt);
                        return;
                    } else {
                        ToastUtils.showToast(msg);
                        return;
                    }
                }
                return;
            }
        }
        // A null error, a non-API error and code 20006 all end here, with the given message.
        ToastUtils.showToast(msg);
    }
}
