/*
 * Hands out retry delays for the currently selected stream generation, so calls carrying any older
 * generation are ignored. Calling select starts a new generation and resets the state. Calls to
 * ready and interrupted record whether that generation is playing. Each call to retry returns the
 * next delay from a fixed table, or null once the table is used up or the user has paused.
 */
package velvivia.tv.api

/** Stream-level recovery policy. */
class TvRecovery {
    private var selection = 0L
    private var attempt = 0
    private var lastReadyAt = 0L

    fun select(generation: Long) {
        // Selection starts at 0, so a positive generation can never match the unselected state.
        require(generation > 0)
        selection = generation
        attempt = 0
        lastReadyAt = 0L
    }

    fun ready(generation: Long, now: Long) {
        if (generation == selection) lastReadyAt = now
    }

    fun interrupted(generation: Long) {
        if (generation == selection) lastReadyAt = 0L
    }

    fun retry(generation: Long, now: Long, userPaused: Boolean): Long? {
        if (generation != selection || userPaused) return null
        // A stream that stayed ready for 30 seconds starts the backoff over.
        if (lastReadyAt > 0 && now - lastReadyAt >= 30_000L) attempt = 0
        // With the ready time cleared, retries that follow without a new ready call keep climbing
        // the table.
        lastReadyAt = 0L
        if (attempt >= DELAYS.size) return null
        // For example, the seventh retry in a row without 30 ready seconds returns null.
        return DELAYS[attempt++]
    }

    val attempts: Int get() = attempt

    companion object {
        private val DELAYS = longArrayOf(1_000, 2_000, 4_000, 8_000, 12_000, 20_000)
    }
}
