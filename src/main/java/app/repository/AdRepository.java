/*
 * Empty repository type that AdViewModelFactory obtains through its Provider for AdViewModel.
 */
package app.repository;

public final class AdRepository
{

}
