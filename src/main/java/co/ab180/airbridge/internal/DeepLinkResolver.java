package co.ab180.airbridge.internal;

import android.content.Intent;
import android.net.Uri;

import co.ab180.airbridge.AirbridgeCallback;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

/**
 * For internal use only.
 */
public interface DeepLinkResolver {
    /**
     * The callback form returns the launched Job. The other form delivers the Uri through the continuation.
     */
    Job resolveUri(Intent intent, AirbridgeCallback<Uri> callback);

    Object resolveUri(Intent intent, Continuation<? super Uri> continuation);
}
