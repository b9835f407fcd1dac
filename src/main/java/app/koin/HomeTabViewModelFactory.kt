package app.koin

import android.app.Application
import com.altetec.lucky.module.home.HomeTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds HomeTabViewModel from the scope's Application; the definition parameters are never
 * read.
 */
class HomeTabViewModelFactory : Function2<Scope, DefinitionParameters, HomeTabViewModel> {

    companion object {
        val instance = HomeTabViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeTabViewModel {
        // Application is looked up without qualifier or parameters.
        return HomeTabViewModel(scope.get(Application::class, null, null))
    }

}
