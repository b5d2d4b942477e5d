// Stand-in (backend): the SMS gateway. Sends a random 4-digit code to a phone (printed on the
// stand-in's console), keeps the last one per phone for 5 minutes, and takes it back once used.
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Sms {
    private static final long VALID_MS = 5 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> sent = new HashMap<>();

    public synchronized String send(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        sent.put(phone, System.currentTimeMillis());
        System.out.println("[sms] to " + phone + ": 验证码 " + code);
        return code;
    }

    /** The last code sent to the phone and not yet used, or null (what the phone's owner reads). */
    public synchronized String last(String phone) {
        return codes.get(phone);
    }

    /** True when the code is the phone's last one and under 5 minutes old; a right code is used up. */
    public synchronized boolean use(String phone, String code) {
        boolean valid = code != null && code.equals(codes.get(phone))
                && System.currentTimeMillis() - sent.get(phone) < VALID_MS;
        if (valid) {
            codes.remove(phone);
        }
        return valid;
    }

    public synchronized void clear() {
        codes.clear();
        sent.clear();
    }
}
