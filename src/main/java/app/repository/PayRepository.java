/*
 * Empty repository type supplied to PayViewModel by PayViewModelFactory.
 */
package app.repository;

public final class PayRepository
{

}
