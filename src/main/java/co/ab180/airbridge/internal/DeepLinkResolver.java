package co.ab180.airbridge.internal;

import android.content.Intent;
import android.net.Uri;

import co.ab180.airbridge.AirbridgeCallback;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.x1_2;

/**
 * For internal use only.
 */
public interface DeepLinkResolver {
    /**
     * The callback form returns an x1_2. The other form delivers the Uri through the continuation.
     */
    x1_2 resolveUri(Intent intent, AirbridgeCallback<Uri> callback);

    Object resolveUri(Intent intent, Continuation<? super Uri> continuation);
}
