package app.koin

import android.app.Application
import com.altetec.lucky.module.mine.ManagerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds ManagerViewModel from the scope's Application; the definition parameters are never
 * read.
 */
class ManagerViewModelFactory : Function2<Scope, DefinitionParameters, ManagerViewModel> {

    companion object {
        val instance = ManagerViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManagerViewModel {
        // Application is looked up without qualifier or parameters.
        return ManagerViewModel(scope.get(Application::class, null, null))
    }

}
