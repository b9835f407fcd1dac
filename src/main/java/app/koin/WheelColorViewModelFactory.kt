package app.koin

import android.app.Application
import com.altetec.lucky.module.wheel.dialog.WheelColorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds WheelColorViewModel from the scope's Application only; the definition parameters are
 * never read.
 */
class WheelColorViewModelFactory : Function2<Scope, DefinitionParameters, WheelColorViewModel> {

    companion object {
        val instance = WheelColorViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): WheelColorViewModel {
        // Application is looked up without qualifier or parameters.
        return WheelColorViewModel(scope.get(Application::class, null, null))
    }

}
