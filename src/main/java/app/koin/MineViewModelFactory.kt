/*
 * Gives Koin the build function for MineViewModel, using the scope's Application, and
 * ViewModelModule registers its shared instance.
 */
package app.koin

import android.app.Application
import com.altetec.lucky.module.mine.MineViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MineViewModelFactory : Function2<Scope, DefinitionParameters, MineViewModel> {

    companion object {
        val instance = MineViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MineViewModel {
        // Definition parameters are never read.
        return MineViewModel(scope.get(Application::class, null, null))
    }

}
