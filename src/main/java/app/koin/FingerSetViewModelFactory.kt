/*
 * Gives Koin the build function for FingerSetViewModel, which needs only the Application resolved
 * from the requesting scope.
 */
package app.koin

import android.app.Application
import com.altetec.lucky.module.finger.dialog.FingerSetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds FingerSetViewModel from the scope's Application; the definition parameters are never
 * read.
 */
class FingerSetViewModelFactory : Function2<Scope, DefinitionParameters, FingerSetViewModel> {

    companion object {
        /**
         * Holds no state, so ViewModelModule registers this one shared instance.
         */
        val instance = FingerSetViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FingerSetViewModel {
        // Resolves Application with no qualifier and no parameters.
        return FingerSetViewModel(scope.get(Application::class, null, null))
    }

}
