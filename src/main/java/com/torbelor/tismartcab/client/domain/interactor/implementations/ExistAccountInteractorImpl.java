/*
 * Checks whether an account already exists and reports the answer to a callback. execute stores
 * the callback and hands this interactor to the interactor executor. run asks
 * AccountRepository.isAccountExist and posts onExistAccount or onNotExistAccount through the
 * main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ExistAccountInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;

public class ExistAccountInteractorImpl extends AbstractInteractor implements ExistAccountInteractor {

    private Callback callback;
    private AccountRepository repository;

    public ExistAccountInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, AccountRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
       try{
           if(repository.isAccountExist()){
               getMainThreadExecutor().execute(new Runnable() {
                   @Override
                   public void run() {
                       callback.onExistAccount();
                   }
               });
           }else{
               getMainThreadExecutor().execute(new Runnable() {
                   @Override
                   public void run() {
                        callback.onNotExistAccount();
                   }
               });
           }
       }catch (AccountException e){
           // An AccountException is printed and then treated as no account. The callback gets
           // onNotExistAccount and never an error method, so a caller cannot tell a failed check
           // from a missing account.
           e.printStackTrace();
           getMainThreadExecutor().execute(new Runnable() {
               @Override
               public void run() {
                   callback.onNotExistAccount();
               }
           });
       }
    }
}
