package app.koin

import android.app.Application
import com.altetec.lucky.module.random.RandomTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds RandomTabViewModel from the scope's Application; the definition parameters are never
 * read.
 */
class RandomTabViewModelFactory : Function2<Scope, DefinitionParameters, RandomTabViewModel> {

    companion object {
        val instance = RandomTabViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RandomTabViewModel {
        // Application is looked up without qualifier or parameters.
        return RandomTabViewModel(scope.get(Application::class, null, null))
    }

}
