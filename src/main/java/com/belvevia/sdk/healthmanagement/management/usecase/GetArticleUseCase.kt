/*
 * Fetches an article by id through the repository and turns each repository status it emits into a
 * GetArticleStatus. Each request goes through ArticleFetchFunction, which asks the repository with
 * an Invalidate command, maps every emitted ResourceStatus with ResourceStatusMapper and turns a
 * thrown error into a single Error status. switchMap disposes the previous article's stream when a
 * new request arrives.
 */
package com.belvevia.sdk.healthmanagement.management.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.GetArticleStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.GetArticleRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.Article
import com.belvevia.sdk.healthmanagement.management.gateway.ArticleRepository
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetArticleGatewayRequest
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class GetArticleUseCase @Inject constructor(private val articlesRepository: ArticleRepository) :
    AuthenticatedUseCase<GetArticleRequest, GetArticleStatus>() {
    override fun applyUseCase(upstream: Observable<GetArticleRequest>): Observable<GetArticleStatus> {
        return upstream.switchMap(ArticleFetchFunction(this))
    }

    private class ArticleFetchFunction(private val useCase: GetArticleUseCase) :
        Function<GetArticleRequest, Observable<GetArticleStatus>> {
        override fun apply(request: GetArticleRequest): Observable<GetArticleStatus> {
            // Loading is not added here; it comes only from a Loading status emitted by the
            // repository.
            return useCase.articlesRepository
                .executeAndSubscribe(
                    GetArticleGatewayRequest(request.articleId),
                    RepositoryCommand.Invalidate
                )
                .map(ResourceStatusMapper(this))
                .onErrorReturn(ArticleErrorMapper.ERROR_MAPPER)
        }
    }

    private class ResourceStatusMapper(clickFunction: ArticleFetchFunction) : Function<ResourceStatus<*>, GetArticleStatus> {
        override fun apply(status: ResourceStatus<*>): GetArticleStatus {
            return toArticleStatus(status)
        }
    }

    private class ArticleErrorMapper : Function<Throwable, GetArticleStatus> {
        override fun apply(throwable: Throwable): GetArticleStatus {
            return GetArticleStatus.Error(throwable)
        }

        companion object {
            val ERROR_MAPPER = ArticleErrorMapper()
        }
    }

    companion object {
        private fun toArticleStatus(status: ResourceStatus<*>): GetArticleStatus {
            return when (status) {
                is ResourceStatus.Loading -> GetArticleStatus.Loading
                is ResourceStatus.Ready -> GetArticleStatus.Ready(status.currentData as Article)
                is ResourceStatus.Error -> GetArticleStatus.Error(status.error)
            }
        }
    }
}
