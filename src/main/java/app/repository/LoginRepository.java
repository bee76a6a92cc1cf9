/*
 * Empty repository type supplied to LoginViewModel by LoginViewModelFactory.
 */
package app.repository;

public final class LoginRepository
{

}
