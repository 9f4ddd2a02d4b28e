// The app server's stand-in: decodes and checks the app's signed body (GeneralSignBody).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app posts {"sign_body": "<Base64 of the body JSON>.<signature>"}, the signature being the
 * lowercase hex HMAC-SHA256 of the Base64 text keyed with the body key (as the app's
 * SecurityCheck makes it).
 */
public final class SignedBody {
    public static final String SIGNATURE_ERROR = "SIGNATURE_ERROR";

    private SignedBody() {
    }

    /**
     * Returns the body JSON. With a known body key the signature must match; without one it is not
     * checked.
     */
    public static JsonObject decode(String httpBody, String bodyKey) {
        String signBody;
        try {
            JsonElement sb = JsonParser.parseString(httpBody).getAsJsonObject().get("sign_body");
            signBody = sb.getAsString();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "Body is not a signed body");
        }
        int dot = signBody.lastIndexOf('.');
        if (dot < 0) {
            throw new ApiError(SIGNATURE_ERROR, "Signature is missing");
        }
        String base64 = signBody.substring(0, dot);
        String signature = signBody.substring(dot + 1);
        if (bodyKey != null && !MessageDigest.isEqual(
                sign(bodyKey, base64).getBytes(StandardCharsets.US_ASCII),
                signature.getBytes(StandardCharsets.US_ASCII))) {
            throw new ApiError(SIGNATURE_ERROR, "Signature is not valid");
        }
        try {
            String json = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "Body is not Base64 JSON");
        }
    }

    /** What the app sends for a body: "<Base64 JSON>.<hex HMAC-SHA256>". */
    public static String encode(JsonObject body, String bodyKey) {
        String base64 = Base64.getEncoder().encodeToString(body.toString().getBytes(StandardCharsets.UTF_8));
        return base64 + "." + sign(bodyKey, base64);
    }

    public static String sign(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
