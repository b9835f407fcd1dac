/*
 * Builds WheelAddOrEditViewModel for Koin from the scope's Application and a Bundle, so whoever
 * requests this ViewModel must pass that Bundle as a definition parameter.
 */
package app.koin

import android.app.Application
import android.os.Bundle
import com.altetec.lucky.module.wheel.WheelAddOrEditViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class WheelAddOrEditViewModelFactory : Function2<Scope, DefinitionParameters, WheelAddOrEditViewModel> {

    companion object {
        val instance = WheelAddOrEditViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): WheelAddOrEditViewModel {
        // the first definition parameter carries the Bundle
        val bundle: Bundle = parameters.elementAt(0, Bundle::class)
        // Application is resolved from the scope with no qualifier.
        return WheelAddOrEditViewModel(scope.get(Application::class, null, null), bundle)
    }

}
