package co.ab180.airbridge.event

/**
 * An event as the SDK queues it for sending.
 */
class Seed(
    val name: String,
    val category: String,
    val timestamp: String,
    val semanticAttributes: Map<String, String> = emptyMap(),
    val customAttributes: Map<String, Any?> = emptyMap(),
)
