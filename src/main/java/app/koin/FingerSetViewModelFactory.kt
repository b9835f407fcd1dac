package app.koin

import android.app.Application
import com.altetec.lucky.module.finger.dialog.FingerSetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds FingerSetViewModel from the scope's Application; the definition parameters p2 are never
 * read.
 */
class FingerSetViewModelFactory : Function2<Scope, DefinitionParameters , FingerSetViewModel> {

    companion object {
        val instance = FingerSetViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): FingerSetViewModel {
        // Application is looked up without qualifier or parameters.
        return FingerSetViewModel(p1.get(Application::class, null, null))
    }

}
