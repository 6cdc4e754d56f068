package com.bradabex.loverfather

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun dartHearsPrivacyAgreedAfterHalfASecond() {
        val dart = DartSide()
        dart.idle(400)
        assertTrue(dart.received(APP).isEmpty())
        dart.idle(200)
        assertEquals(listOf("privacyAgreed"), dart.receivedMethods(APP))
    }
}
