package app.koin

import android.app.Application
import com.altetec.lucky.module.finger.FingerTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds FingerTabViewModel from the scope's Application; the definition parameters are never
 * read.
 */
class FingerTabViewModelFactory : Function2<Scope, DefinitionParameters, FingerTabViewModel> {

    companion object {
        val instance = FingerTabViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FingerTabViewModel {
        // Application is looked up without qualifier or parameters.
        return FingerTabViewModel(scope.get(Application::class, null, null))
    }
}
