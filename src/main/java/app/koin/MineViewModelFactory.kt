package app.koin

import android.app.Application
import com.altetec.lucky.module.mine.MineViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds MineViewModel from the scope's Application; the definition parameters are ignored.
 */
class MineViewModelFactory : Function2<Scope, DefinitionParameters , MineViewModel> {

    companion object {
        val instance = MineViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): MineViewModel {
        // Application is looked up without qualifier or parameters.
        return MineViewModel(p1.get(Application::class, null, null))
    }

}
