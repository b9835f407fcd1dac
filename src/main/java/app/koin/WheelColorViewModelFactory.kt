package app.koin

import android.app.Application
import com.altetec.lucky.module.wheel.dialog.WheelColorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds WheelColorViewModel from the scope's Application only; the definition parameters p2 are
 * never read.
 */
class WheelColorViewModelFactory : Function2<Scope, DefinitionParameters , WheelColorViewModel> {

    companion object {
        val instance = WheelColorViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): WheelColorViewModel {
        // Application is looked up without qualifier or parameters.
        return WheelColorViewModel(p1.get(Application::class, null, null))
    }

}
