/*
 * Builds WheelQuestionListViewModel for Koin from the scope's Application plus a Bundle the
 * requester supplies as the first definition parameter.
 */
package app.koin

import android.app.Application
import android.os.Bundle
import com.altetec.lucky.module.wheel.WheelQuestionListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class WheelQuestionListViewModelFactory : Function2<Scope, DefinitionParameters, WheelQuestionListViewModel> {

    companion object {
        /**
         * Holds no state; ViewModelModule registers this one instance.
         */
        val instance = WheelQuestionListViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): WheelQuestionListViewModel {
        // the first definition parameter carries the Bundle
        val bundle: Bundle = parameters.elementAt(0, Bundle::class)
        // Application is resolved without qualifier; the Bundle goes straight to the constructor.
        return WheelQuestionListViewModel(scope.get(Application::class, null, null), bundle)
    }

}
