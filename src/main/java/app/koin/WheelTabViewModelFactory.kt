package app.koin

import android.app.Application
import com.altetec.lucky.module.wheel.WheelTabViewModel
import k6.a_2
import org.koin.core.scope.Scope

/**
 * Builds WheelTabViewModel from the scope's Application; the definition parameters p2 are never
 * read.
 */
class WheelTabViewModelFactory : Function2<Scope, a_2 , WheelTabViewModel> {

    companion object {
        val instance = WheelTabViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: a_2): WheelTabViewModel {
        // Application is looked up without qualifier or parameters.
        return WheelTabViewModel(p1.x(Application::class, null, null))
    }

}
