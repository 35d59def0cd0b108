package com.bytedance.android.live.base.exception;

/**
 * A failed server answer as an exception: its error code, and the texts that the server gave for
 * the user (prompt, alert) and for the log (errorMsg).
 */
public class ApiException2 extends CustomApiException implements com.bytedance.android.live.core.state.PromptException {
    private String prompt;
    private String alert;
    private String errorMsg;
    private boolean blockNotice;

    public ApiException2(int errorCode) {
        super(errorCode);
    }

    public String getPrompt() {
        return prompt;
    }

    public ApiException2 setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public String getAlert() {
        return alert;
    }

    public ApiException2 setAlert(String alert) {
        this.alert = alert;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ApiException2 setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    @Override
    public ApiException2 setExtra(String extra) {
        super.setExtra(extra);
        return this;
    }

    /** The server asked that the failure be shown to no one. */
    public boolean isBlockNotice() {
        return blockNotice;
    }

    public ApiException2 setBlockNotice(boolean blockNotice) {
        this.blockNotice = blockNotice;
        return this;
    }
}
