package errors;

import com.bumptech.glide.d_2;

/** Error type: The server refused access (HTTP 403). */
public final class AccessDeniedError extends d_2 {

    public static final AccessDeniedError INSTANCE = new AccessDeniedError();

    private AccessDeniedError() {
    }
}
