package com.belvevia.orbit.domain.datalayer

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * Answers [RepositoryCommand]s for a key from an in-memory [Storage] per key and from [fetcher]. Ready data
 * from the fetcher or the updater is written to storage; errors pass through unchanged.
 *
 * @param fetcher loads the resource of a key
 * @param updateMemoryCache sends changed data and answers the stored result; without it,
 * [RepositoryCommand.Update] stores the data as given
 */
abstract class Repository<KEY : Any, VALUE : Any>(
    private val fetcher: (KEY) -> Observable<out ResourceStatus<VALUE>>,
    private val updateMemoryCache: ((VALUE) -> Observable<out ResourceStatus<VALUE>>)? = null
) {

    private val storages = ConcurrentHashMap<KEY, Storage<VALUE>>()

    /**
     * Runs [command] for [key] and returns its statuses; nothing happens until subscribed.
     */
    fun executeAndSubscribe(key: KEY, command: RepositoryCommand = RepositoryCommand.GetCached): Observable<ResourceStatus<VALUE>> =
        when (command) {
            RepositoryCommand.GetCached -> storageOf(key).read().toObservable()
                .map<ResourceStatus<VALUE>> { ResourceStatus.Ready(it) }
                .switchIfEmpty(fetch(key))
            RepositoryCommand.GetFresh -> fetch(key)
            RepositoryCommand.Invalidate -> Observable.defer {
                storages.remove(key)
                fetch(key)
            }
            is RepositoryCommand.Update<*> -> {
                @Suppress("UNCHECKED_CAST")
                val data = command.data as VALUE
                updateMemoryCache?.invoke(data)?.let { store(key, it) }
                    ?: storageOf(key).write(data).andThen(Observable.just<ResourceStatus<VALUE>>(ResourceStatus.Ready(data)))
            }
        }

    /**
     * Runs [command] for [key] now, for its effect on storage only; failures are dropped.
     */
    fun execute(key: KEY, command: RepositoryCommand) {
        executeAndSubscribe(key, command).subscribe({}, {})
    }

    /**
     * Forgets the data of every key without fetching it again.
     */
    fun clearCacheNoRefresh() {
        storages.clear()
    }

    private fun storageOf(key: KEY): Storage<VALUE> = storages.getOrPut(key) { MemoryStorage() }

    private fun fetch(key: KEY): Observable<ResourceStatus<VALUE>> =
        storageOf(key).read()
            .map<ResourceStatus<VALUE>> { ResourceStatus.Loading(it) }
            .defaultIfEmpty(ResourceStatus.Loading(null))
            .toObservable()
            .concatWith(store(key, fetcher(key)))

    // Every status of an Observable<out ResourceStatus<VALUE>> is a ResourceStatus<VALUE>, so the
    // cast only drops the projection.
    @Suppress("UNCHECKED_CAST")
    private fun store(key: KEY, source: Observable<out ResourceStatus<VALUE>>): Observable<ResourceStatus<VALUE>> =
        (source as Observable<ResourceStatus<VALUE>>).concatMap { status ->
            if (status is ResourceStatus.Ready) {
                storageOf(key).write(status.currentData).andThen(Observable.just<ResourceStatus<VALUE>>(status))
            } else {
                Observable.just(status)
            }
        }

    private class MemoryStorage<VALUE : Any> : Storage<VALUE> {

        @Volatile
        private var value: VALUE? = null

        override fun read(): Maybe<VALUE> = Maybe.fromCallable { value }

        override fun write(result: VALUE): Completable = Completable.fromAction { value = result }
    }
}
