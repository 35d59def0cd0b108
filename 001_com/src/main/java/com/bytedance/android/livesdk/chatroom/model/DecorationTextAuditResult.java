package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's audit of the anchor's decoration text: its status (31: refused, the text is
 * cleared) and, for a refusal, the warning that it gives.
 */
public class DecorationTextAuditResult {
    @SerializedName("audit_status")
    public int auditStatus;
    @SerializedName("audit_not_pass_warn_text")
    public String auditNotPassWarnText;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditNotPassWarnText() {
        return auditNotPassWarnText;
    }
}
