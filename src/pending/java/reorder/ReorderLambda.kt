/*
 * Wraps the view model as a suspend callable that fetches the current config.
 */
package reorder

class ReorderLambda(private val viewModel: ReorderViewModel) {
    suspend operator fun invoke() =
        viewModel.configUseCase.configRepository.getConfig()
}
