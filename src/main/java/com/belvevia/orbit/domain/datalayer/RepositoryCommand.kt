package com.belvevia.orbit.domain.datalayer

/**
 * What a [Repository] is asked to do for a key.
 */
sealed class RepositoryCommand {

    /**
     * Answers from storage when it holds data, fetching only when it does not.
     */
    object GetCached : RepositoryCommand()

    /**
     * Fetches even when storage holds data; the stored data comes with the Loading status.
     */
    object GetFresh : RepositoryCommand()

    /**
     * Drops the stored data, then fetches again.
     */
    object Invalidate : RepositoryCommand()

    /**
     * Hands [data] to the repository's updater and stores what it answers.
     */
    data class Update<out DATA>(val data: DATA) : RepositoryCommand()
}
