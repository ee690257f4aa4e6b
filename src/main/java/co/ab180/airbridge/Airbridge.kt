package co.ab180.airbridge

/**
 * The SDK's public start: every [AirbridgeInterface] call goes to its one instance.
 */
object Airbridge : AirbridgeInterface by AirbridgeInstance()
