package ralranor.studia3d.com.tdmodels.data.repositories
