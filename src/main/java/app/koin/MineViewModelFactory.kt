package app.koin

import android.app.Application
import com.altetec.lucky.module.mine.MineViewModel
import k6.a_2
import org.koin.core.scope.Scope

/**
 * Builds MineViewModel from the scope's Application; the definition parameters are ignored.
 */
class MineViewModelFactory : Function2<Scope, a_2 , MineViewModel> {

    companion object {
        val instance = MineViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: a_2): MineViewModel {
        // Application is looked up without qualifier or parameters.
        return MineViewModel(p1.x(Application::class, null, null))
    }

}
