package com.bytedance.android.livehostapi.business.depend;

/** Told the outcome of the host's captcha ({@code IHostVerify.showCaptcha}). */
public interface CaptchaCallback {
}
