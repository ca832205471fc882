package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.exception.ConfigurationException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ValidateAccountInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;
import com.torbelor.tismartcab.client.domain.repositories.CardRepository;
import com.torbelor.tismartcab.client.domain.repositories.ConfigurationRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;

/**
 * Esta clase carga la configuración y valida si existe una cuenta guardada.
 * @see AbstractInteractor
 */
public class ValidateAccountInteractorImpl extends AbstractInteractor implements ValidateAccountInteractor {
    /**
     * Set by execute before the work is handed to the executor. Run and the runnables it posts
     * read this field when they run, not when they are posted.
     */
    private ValidateAccountInteractor.Callback callback;
    private AccountRepository accountRepository;
    private ConfigurationRepository configurationRepository;
    private CardRepository cardRepository;


    /**
     * Constructor donde se debe enviar el executor, el MainThread executor y los repositorios
     * necesarios para esta clase.
     * @param initRealm Executor en el que se ejecuta el interactor.
     * @param accountRepository Repositorio para ejecutar la lógica del interactor.
     */
    public ValidateAccountInteractorImpl(InteractorExecutor initRealm, MainThreadExecutor mainThreadExecutor,
                                         AccountRepository accountRepository, ConfigurationRepository configurationRepository,
                                         CardRepository cardRepository) {
        super(initRealm, mainThreadExecutor);
        this.accountRepository = accountRepository;
        this.configurationRepository = configurationRepository;
        this.cardRepository = cardRepository;
    }

    /**
     * Método @Override para dar inicio al callback creado en la interfaz del interactor.
     * @param callback Para inicializar el objeto callback.
     */
    @Override
    public void execute(Callback callback) {
        // Must be stored before dispatch because run reads it on the executor's thread. A second
        // execute replaces it for any run still in progress.
        this.callback = callback;
        getInteractorExecutor().run(this);
    }

    /**
     * La lógica del interactor.
     * El resultado se devuelve por el callback en el hilo principal.
     */
    @Override
    public void run() {
        try {
            // Configuration is stored globally and loaded into currency settings before the
            // account check. So on any non-failing path, including a new user, currency settings
            // are ready.
            ClientApplication.configuration = configurationRepository.getConfiguration();
            CurrencyUtils.loadCurrencyConfiguration(ClientApplication.configuration);
            // Only an existing account is copied into ClientApplication. The new-user branch
            // leaves whatever account is already stored untouched.
            if (accountRepository.isAccountExist()) {
                ClientApplication.setAccount(accountRepository.getAccount());
                // Callbacks are posted to the main thread executor rather than called here, since
                // run executes on the interactor executor.
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAccountValidated();
                    }
                });
            } else {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onNewUser();
                    }
                });
            }
        } catch (AccountException | ConfigurationException e) {
            // Failures from both repositories share this path. Only the message "404" maps to
            // onServiceUrlNotValid. Any other message, including null, goes to
            // onAccountValidateError.
            final String error = e.getMessage();
            if("404".equals(error)){
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onServiceUrlNotValid();
                    }
                });
            } else {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAccountValidateError(error);
                    }
                });
            }
        }
    }
}
