/*
 * Supplies the Koin definition for RandomSetViewModel, which needs only the Application resolved
 * from the requesting scope.
 */
package app.koin

import android.app.Application
import com.altetec.lucky.module.random.dialog.RandomSetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds RandomSetViewModel from the scope's Application; the definition parameters are never
 * read.
 */
class RandomSetViewModelFactory : Function2<Scope, DefinitionParameters, RandomSetViewModel> {

    companion object {
        /**
         * Holds no state, so one instance serves every resolution; ViewModelModule registers it.
         */
        val instance = RandomSetViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RandomSetViewModel {
        // Resolves Application with no qualifier and no parameters.
        return RandomSetViewModel(scope.get(Application::class, null, null))
    }

}
