package util;

import java.io.Serializable;

/**
 * Receives the OTP once it is verified. Serializable because instances travel in a Bundle.
 */
public interface OtpCallBack extends Serializable {
    void Generated(String otp);
}
