package app.koin

import android.app.Application
import com.altetec.lucky.module.random.RandomTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds RandomTabViewModel from the scope's Application; the definition parameters p2 are never
 * read.
 */
class RandomTabViewModelFactory : Function2<Scope, DefinitionParameters , RandomTabViewModel> {

    companion object {
        val instance = RandomTabViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): RandomTabViewModel {
        // Application is looked up without qualifier or parameters.
        return RandomTabViewModel(p1.get(Application::class, null, null))
    }

}
