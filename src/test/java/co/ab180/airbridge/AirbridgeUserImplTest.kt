/*
 * Checks that AirbridgeUserImpl, built on a new UserRepository, keeps the identifiers, aliases and
 * typed attributes it is given, and that removing and clearing empty them. Each test works on the
 * user held in the field.
 */
package co.ab180.airbridge

import co.ab180.airbridge.internal.data.user.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AirbridgeUserImplTest {

    /**
     * JUnit makes a new class instance for each test method, so each test gets its own user and
     * repository.
     */
    private val user = AirbridgeUserImpl(UserRepository())

    @Test
    fun storesIdentifiersAliasesAndTypedAttributes() {
        user.id = "user-1"
        user.email = "a@example.com"
        user.phone = "010"
        user.setAlias("crm", "42")
        user.setAlias("ads", "7")
        // Removing ads leaves only the crm alias in the map checked below.
        user.removeAlias("ads")
        user.setAttribute("count", 3)
        user.setAttribute("ratio", 1.5f)
        // 9_000_000_000 is beyond Int.MAX_VALUE (2_147_483_647), so the value stays a Long.
        user.setAttribute("total", 9_000_000_000L)
        user.setAttribute("member", true)
        user.setAttribute("plan", "pro")

        assertEquals("user-1", user.id)
        assertEquals("a@example.com", user.email)
        assertEquals("010", user.phone)
        assertEquals(mapOf("crm" to "42"), user.alias)
        assertEquals(mapOf("count" to 3, "ratio" to 1.5f, "total" to 9_000_000_000L, "member" to true, "plan" to "pro"), user.attributes)
        // The boxed classes are checked so that an Int or a Float is not widened to a Long or a
        // Double on the way in.
        assertEquals(Integer::class.java, user.attributes["count"]!!.javaClass)
        assertEquals(java.lang.Float::class.java, user.attributes["ratio"]!!.javaClass)

        user.removeAttribute("plan")
        // Five attributes were set and plan is now removed, leaving 4.
        assertEquals(4, user.attributes.size)
        user.clearAlias()
        user.clearAttributes()
        assertTrue(user.alias.isEmpty())
        assertTrue(user.attributes.isEmpty())
    }

    @Test
    fun nullKeysAndValuesAreNotStored() {
        user.setAlias(null, "1")
        user.setAlias("crm", null)
        user.setAttribute(null, 1)
        // The cast gives the null the type String?, so the call resolves to a single setAttribute
        // overload.
        user.setAttribute("plan", null as String?)

        assertTrue(user.alias.isEmpty())
        assertTrue(user.attributes.isEmpty())
    }
}
