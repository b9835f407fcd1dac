package app.koin

import android.app.Application
import com.altetec.lucky.module.random.dialog.RandomSetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds RandomSetViewModel from the scope's Application; the definition parameters p2 are never
 * read.
 */
class RandomSetViewModelFactory : Function2<Scope, DefinitionParameters , RandomSetViewModel> {

    companion object {
        val instance = RandomSetViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): RandomSetViewModel {
        // Application is looked up without qualifier or parameters.
        return RandomSetViewModel(p1.get(Application::class, null, null))
    }

}
