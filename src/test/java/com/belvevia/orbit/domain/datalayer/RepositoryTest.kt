package com.belvevia.orbit.domain.datalayer

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class RepositoryTest {

    private var fetches = 0

    /** Answers "key#n" for the n-th fetch; the updater, if any, answers the data in upper case. */
    private fun repository(withUpdater: Boolean = false) = object : Repository<String, String>(
        fetcher = { key -> Observable.fromCallable { ResourceStatus.Ready("$key#${++fetches}") } },
        updateMemoryCache = if (withUpdater) { data -> Observable.just(ResourceStatus.Ready(data.uppercase())) } else null
    ) {}

    private fun Repository<String, String>.statuses(command: RepositoryCommand) =
        executeAndSubscribe("k", command).toList().blockingGet()

    @Test
    fun getCachedFetchesOnceThenAnswersFromStorage() {
        val repository = repository()

        assertEquals(listOf(ResourceStatus.Loading(null), ResourceStatus.Ready("k#1")), repository.statuses(RepositoryCommand.GetCached))
        assertEquals(listOf(ResourceStatus.Ready("k#1")), repository.statuses(RepositoryCommand.GetCached))
    }

    @Test
    fun getFreshFetchesAgainShowingTheStoredDataWhileLoading() {
        val repository = repository()
        repository.execute("k", RepositoryCommand.GetCached)

        assertEquals(listOf(ResourceStatus.Loading("k#1"), ResourceStatus.Ready("k#2")), repository.statuses(RepositoryCommand.GetFresh))
        assertEquals(listOf(ResourceStatus.Ready("k#2")), repository.statuses(RepositoryCommand.GetCached))
    }

    @Test
    fun invalidateFetchesAgainWhileClearCacheNoRefreshOnlyForgets() {
        val repository = repository()
        repository.execute("k", RepositoryCommand.GetCached)

        assertEquals(listOf(ResourceStatus.Loading(null), ResourceStatus.Ready("k#2")), repository.statuses(RepositoryCommand.Invalidate))
        repository.clearCacheNoRefresh()
        assertEquals(2, fetches)
        assertEquals(listOf(ResourceStatus.Loading(null), ResourceStatus.Ready("k#3")), repository.statuses(RepositoryCommand.GetCached))
    }

    @Test
    fun updateStoresTheUpdatersAnswerOrElseTheDataItself() {
        val updating = repository(withUpdater = true)
        val plain = repository()

        assertEquals(listOf(ResourceStatus.Ready("NEW")), updating.statuses(RepositoryCommand.Update("new")))
        assertEquals(listOf(ResourceStatus.Ready("NEW")), updating.statuses(RepositoryCommand.GetCached))
        plain.execute("k", RepositoryCommand.Update("new"))
        assertEquals(listOf(ResourceStatus.Ready("new")), plain.statuses(RepositoryCommand.GetCached))
        assertEquals(0, fetches)
    }

    @Test
    fun aFailedFetchStoresNothing() {
        val failure = IllegalStateException("offline")
        var fail = true
        val repository = object : Repository<Unit, String>(fetcher = {
            if (fail) Observable.error(failure) else Observable.just(ResourceStatus.Ready("data"))
        }) {}

        repository.executeAndSubscribe(Unit).test().assertValues(ResourceStatus.Loading(null)).assertError(failure)
        fail = false
        repository.executeAndSubscribe(Unit).test().assertValues(ResourceStatus.Loading(null), ResourceStatus.Ready("data"))
    }
}
