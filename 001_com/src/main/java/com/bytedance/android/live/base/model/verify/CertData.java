package com.bytedance.android.live.base.model.verify;

/**
 * The certification section of the wallet's verification data (VerificationData.certData); no file
 * reads its fields.
 */
public final class CertData {
}
