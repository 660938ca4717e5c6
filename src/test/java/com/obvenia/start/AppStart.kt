package com.obvenia.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.obvenia.cliente.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The README's start: launches MainActivity under Robolectric, prints the texts of the screen and
 * writes a screenshot, then takes commands from standard input, one a line, printing the screen
 * after each (and the text of a share sheet the app opens):
 *   click <text>        taps the element showing that text
 *   type <n> <text>     replaces the text of the n-th field on screen ([n] in the listing)
 *   toggle <n>          taps the n-th check box or switch ({n} in the listing)
 *   wait <seconds>      lets the app work (network, and the clock of polling screens)
 *   pick <file>         answers the image picker the app opened with that file
 *   shot <file.png>     writes a screenshot
 *   quit
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        compose.settle()
        printScreen()
        shot("target/start.png")
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            val line = input.readLine()?.trim() ?: break
            val (command, rest) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            runCatching {
                when (command) {
                    "click" -> compose.onAllNodesWithText(rest)[0].apply { runCatching { performScrollTo() } }.performClick()
                    "type" -> {
                        val (n, text) = rest.split(" ", limit = 2).let { it[0].toInt() to it.getOrElse(1) { "" } }
                        compose.onAllNodes(hasSetTextAction())[n - 1].performTextReplacement(text)
                    }
                    "toggle" -> compose.onAllNodes(isToggleable())[rest.trim().toInt() - 1].apply { runCatching { performScrollTo() } }.performClick()
                    "wait" -> repeat((rest.toDoubleOrNull() ?: 1.0).times(10).toInt()) {
                        Thread.sleep(100)
                        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                        compose.waitForIdle()
                    }
                    "shot" -> shot(rest)
                    "pick" -> pick(compose.activity, File(rest))
                    "quit" -> return
                    "" -> Unit
                    else -> println("? click <text> | type <n> <text> | toggle <n> | wait <s> | pick <file> | shot <file> | quit")
                }
            }.onFailure { println("! ${it.message?.lineSequence()?.first()}") }
            compose.settle()
            printScreen()
        }
    }

    private fun printScreen() {
        println("---")
        compose.screenLines().forEach(::println)
        // A share sheet the app opened shows here as the text it shares.
        shadowOf(compose.activity.application).nextStartedActivity?.let { started ->
            val shared = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
            shared.getStringExtra(Intent.EXTRA_TEXT)?.let { println("share: $it") }
        }
        println("---")
    }

    private fun shot(path: String) {
        runCatching {
            val view = compose.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            compose.runOnUiThread { view.draw(Canvas(bitmap)) }
            File(path).absoluteFile.also { it.parentFile?.mkdirs() }.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            println("screenshot: $path")
        }.onFailure { println("no screenshot: ${it.message}") }
    }
}

/** Waits until the screen has stayed the same for a second (network answers included), at most ten. */
fun ComposeTestRule.settle() {
    var last = ""
    var same = 0
    repeat(50) {
        waitForIdle()
        val now = screenLines().joinToString("\n")
        same = if (now == last) same + 1 else 0
        if (same == 5) return
        last = now
        Thread.sleep(200)
    }
}

/** Texts in screen order; fields as [n] text, check boxes and switches as {n} ☐/☑, tappable elements as (text). */
fun ComposeTestRule.screenLines(): List<String> {
    val lines = mutableListOf<String>()
    var field = 0
    var toggle = 0
    fun visit(node: SemanticsNode) {
        val config = node.config
        val editable = config.getOrNull(SemanticsProperties.EditableText)
        val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }
        when {
            editable != null -> lines += "[${++field}] $editable"
            config.contains(SemanticsProperties.ToggleableState) ->
                lines += "{${++toggle}} ${if (config[SemanticsProperties.ToggleableState] == ToggleableState.On) "☑" else "☐"} $texts"
            texts.isNotBlank() && config.contains(SemanticsActions.OnClick) -> lines += "($texts)"
            texts.isNotBlank() -> lines += texts
        }
        if (editable == null) node.children.forEach(::visit)
    }
    onAllNodes(isRoot()).fetchSemanticsNodes().forEach(::visit) // a dialog is a root of its own
    return lines
}

/** Answers the picker [activity] opened last (its pending activity-result intent) with [file]. */
fun pick(activity: Activity, file: File) {
    require(file.isFile) { "no such file: $file" }
    val shadow = shadowOf(activity)
    val request = checkNotNull(shadow.nextStartedActivityForResult) { "no picker open" }
    shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file.absoluteFile)))
}

/** Runs the start class [start] with JUnit, prints its failures and exits with its outcome. */
fun runStart(start: Class<*>) {
    val result = JUnitCore().run(start)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

fun main() = runStart(AppStart::class.java)
