/*
 * Opens the client's new-shipment form and fills it through the awaitText, tap and type helpers,
 * leaving it unsent.
 */
package com.obvenia.testing

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo

/** From the client home: opens "Enviar paquete" and fills the form for 2 kg of books, [origin] → [destination]. */
fun ComposeTestRule.fillPackageForm(origin: String, destination: String) {
    awaitText("Enviar paquete")
    tap("Enviar paquete")
    awaitText("Nuevo envío")
    onAllNodesWithText("Elige ciudad")[0].performClick()
    tap(origin)
    // Index 0 both times: once the origin is picked, its field is expected to stop reading "Elige
    // ciudad", so the first match left is the destination's picker.
    onAllNodesWithText("Elige ciudad")[0].performClick()
    tap(destination)
    type(0, "2")
    type(1, "Libros")
    type(2, "Luis Díaz")
    type(3, "+584127654321")
    // onNode expects exactly one checkbox on screen; it is scrolled into view before the click.
    onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performScrollTo().performClick()
}
