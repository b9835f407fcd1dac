/*
 * Gives Koin the build function for InfoViewModel, using the scope's Application, and
 * ViewModelModule registers its shared instance.
 */
package app.koin

import android.app.Application
import com.altetec.lucky.module.mine.InfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class InfoViewModelFactory : Function2<Scope, DefinitionParameters, InfoViewModel> {

    companion object {
        val instance = InfoViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): InfoViewModel {
        // Definition parameters are never read.
        return InfoViewModel(scope.get(Application::class, null, null))
    }

}
