/*
 * Checks that the null device info answers each query it tests with an empty string, an empty
 * AdvertisingIdInfo or null, and that its callback forms never call back.
 */
package co.ab180.airbridge

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AirbridgeDeviceInfoNullImplTest {

    @Test
    fun answersEmptyValuesAndNeverCallsBack() = runBlocking {
        val info = AirbridgeDeviceInfoNullImpl()
        // Data class equality compares the id and the flag, so any instance with an empty id and
        // false matches.
        val empty = AdvertisingIdInfo("", false)
        // Throws if it is ever invoked, so any callback the info makes fails the test.
        val failing = AirbridgeCallback<Any?> { throw AssertionError("callback called with $it") }

        assertEquals("", info.airbridgeGeneratedUUID)
        assertEquals("", info.getUUID())
        assertEquals(empty, info.getGoogleAdvertisingIdInfo())
        assertEquals(empty, info.getHuaweiAdvertisingIdInfo())
        assertNull(info.getGoogleInstallReferrerDetails())
        assertNull(info.getHuaweiInstallReferrerDetails())
        assertNull(info.getGalaxyStoreInstallReferrerDetails())
        assertNull(info.getOneStoreInstallReferrerDetails())
        assertNull(info.getAttributionResult())

        info.getUUID(failing::onSuccess)
        info.getAttributionResult(failing::onSuccess)
        info.getGoogleAdvertisingIdInfo(failing::onSuccess)
        info.getHuaweiAdvertisingIdInfo(failing::onSuccess)
        info.getGoogleInstallReferrerDetails(failing::onSuccess)
        info.getHuaweiInstallReferrerDetails(failing::onSuccess)
        info.getGalaxyStoreInstallReferrerDetails(failing::onSuccess)
        info.getOneStoreInstallReferrerDetails(failing::onSuccess)
    }
}
